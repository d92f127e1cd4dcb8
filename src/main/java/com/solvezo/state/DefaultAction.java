/*
 * Action whose execute sets phase to -1 when phase is zero or more, and resets status to 0.
 */
package com.solvezo.state;

public final class DefaultAction
implements Action
{
    private int maxRetries = 5;
    private int retryLimit = 10;
    private int phase = 0;
    private int status = -1;

    @Override
    public final void execute()
    {
        if (phase >= 0)
            phase = -1;
        status = 0;
    }
}
