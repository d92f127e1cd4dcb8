/*
 * Pairs a channel with an integer count in two public, mutable fields.
 */
package com.solvezo.model;

/**
 * 一个频道及其数量
 */
public final class ChannelHolder {
    public Channel channel;
    public int     count;
}
