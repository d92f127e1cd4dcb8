/*
 * Stand-in for the Weibo client library's access token (com.a.a.a): holds the token text.
 */
package com.a.a;

public class a
{
    final String token;

    public a(String token)
    {
        this.token = token;
    }
}
