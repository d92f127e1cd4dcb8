/*
 * Adds fast-scroll section indexing to a ContextAdapter by running android.widget.AlphabetIndexer
 * over an InitialCursor view of the adapter's own items. The three SectionIndexer methods delegate
 * to that indexer. Items should be ordered by sort key, because the indexer binary-searches their
 * first letters.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;

public class SectionIndexAdapter extends ContextAdapter implements SectionIndexer {
    
    private AlphabetIndexer indexer;

    public SectionIndexAdapter(Context context) {
        super(context);

        indexer = new AlphabetIndexer(new InitialCursor(this),
                0, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    /**
     * Replaces the indexer, and with it any cached section positions, using the given section
     * letters.
     */
    public final void setAlphabet(String alphabet) {
        indexer = new AlphabetIndexer(
                new InitialCursor(this),
                0, alphabet);

    }

    /*
     * (non-Javadoc)
     * @see android.widget.SectionIndexer#getPositionForSection(int)
     */
    @Override
    public int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SectionIndexer#getSectionForPosition(int)
     */
    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SectionIndexer#getSections()
     */
    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }

}
