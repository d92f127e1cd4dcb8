/*
 * Stand-in for the Weibo client library's request utility (com.a.a.b): keeps the authorisation
 * header its requests would carry.
 */
package com.a.a;

public class b
{
    static e authorization;

    public static void a(e header)
    {
        authorization = header;
    }
}
