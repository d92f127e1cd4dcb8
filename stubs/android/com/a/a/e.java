/*
 * Stand-in for the Weibo client library's OAuth2 authorisation header (com.a.a.e), which b.a
 * installs for the client's requests.
 */
package com.a.a;

public class e
{
}
