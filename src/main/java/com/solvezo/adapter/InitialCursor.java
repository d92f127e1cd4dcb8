/*
 * Presents a ContextAdapter as a minimal Cursor so that android.widget.AlphabetIndexer can index
 * its items. Only getCount, moveToPosition and getString carry data. The count comes from the
 * adapter, moveToPosition records a row, and getString returns the first character of that row's
 * sort key, which the indexer compares with its alphabet. The other Cursor methods do nothing or
 * return a fixed value such as false, 0, null or the string field type.
 */
package com.solvezo.adapter;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.solvezo.model.Named;

public final class InitialCursor implements Cursor {

    /**
     * The adapter whose items are indexed. It is read on each call, so its items may change after
     * this cursor is created.
     */
    private ContextAdapter adapter;
    /**
     * Row set by the last accepted moveToPosition; it starts at 0.
     */
    private int position;

    public InitialCursor(ContextAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final byte[] getBlob(int columnIndex) {
        return null;
    }

    @Override
    public final int getColumnCount() {
        return 0;
    }

    @Override
    public final int getColumnIndex(String columnName) {
        return 0;
    }

    @Override
    public final int getColumnIndexOrThrow(String columnName) {
        return 0;
    }

    @Override
    public final String getColumnName(int columnIndex) {
        return null;
    }

    @Override
    public final String[] getColumnNames() {
        return null;
    }

    @Override
    public final int getCount() {
        // Delegates, so the indexer always sees the adapter's current size.
        return adapter.getCount();
    }

    @Override
    public final double getDouble(int columnIndex) {
        return 0;
    }

    @Override
    public final Bundle getExtras() {
        return null;
    }

    @Override
    public final float getFloat(int columnIndex) {
        return 0;
    }

    @Override
    public final int getInt(int columnIndex) {
        return 0;
    }

    @Override
    public final long getLong(int columnIndex) {
        return 0;
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public final int getType(int columnIndex) {
        // Every column is reported as a string, which matches what getString returns.
        return FIELD_TYPE_STRING;
    }

    @Override
    public final short getShort(int columnIndex) {
        return 0;
    }

    @Override
    public final String getString(int columnIndex) {
        // The column index is ignored. The item at the stored position must be Named with a
        // non-empty sort key; for example, a sort key "Nanjing" yields "N", while an empty key
        // makes substring throw.
        return ((Named) adapter.getItem(position)).getSortKey().substring(0, 1);
    }

    @Override
    public final boolean getWantsAllOnMoveCalls() {
        return false;
    }

    @Override
    public final boolean isAfterLast() {
        return false;
    }

    @Override
    public final boolean isBeforeFirst() {
        return false;
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final boolean isFirst() {
        return false;
    }

    @Override
    public final boolean isLast() {
        return false;
    }

    @Override
    public final boolean isNull(int columnIndex) {
        return false;
    }

    @Override
    public final boolean move(int offset) {
        return false;
    }

    @Override
    public final boolean moveToFirst() {
        return false;
    }

    @Override
    public final boolean moveToLast() {
        return false;
    }

    @Override
    public final boolean moveToNext() {
        return false;
    }

    @Override
    public final boolean moveToPosition(int position) {
        // Accepts and stores positions from -1 up to getCount() inclusive. Any other value leaves
        // the stored row unchanged and returns false. Example: with 10 items, 10 is accepted and
        // 11 is rejected.
        boolean b = false;
        if (position>=-1&&position<=getCount()) {
            this.position = position;
            b = true;
        }
        return b;
    }

    @Override
    public final boolean moveToPrevious() {
        return false;
    }

    @Override
    public final void registerContentObserver(ContentObserver observer) {
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final boolean requery() {
        return false;
    }

    @Override
    public final Bundle respond(Bundle extras) {
        return null;
    }

    @Override
    public final void setNotificationUri(ContentResolver cr, Uri uri) {
    }

    @Override
    public final Uri getNotificationUri() {
        return null;
    }

    @Override
    public final void setExtras(Bundle extras) {
    }

    @Override
    public final void unregisterContentObserver(ContentObserver observer) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
    }

}
