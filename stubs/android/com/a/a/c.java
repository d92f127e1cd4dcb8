/*
 * Stand-in for the Weibo client library's client (com.a.a.c): the one instance and its access
 * token. Nothing here grants authorisation; the Weibo service can't be reached.
 */
package com.a.a;

public class c
{
    private static c instance;
    private a accessToken;

    public static synchronized c a()
    {
        if (instance == null)
            instance = new c();
        return instance;
    }

    public void a(a token)
    {
        accessToken = token;
    }
}
