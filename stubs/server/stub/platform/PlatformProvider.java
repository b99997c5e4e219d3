// Stand-in for the school-tablet platform app's content provider (the platform itself is another app, not rebuilt here).
package stub.platform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.zalnerex.provider.constants.CPVDConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves authority {@code com.zalnerex.provider.cpvd} (CPVDConstants.AUTHORITY):
 * <ul>
 * <li>{@code content://com.zalnerex.provider.cpvd/user} (CPVDConstants.URI_USER): the bound user, zero or one row whose
 * columns are the keys given to {@link #setUser} (CPVDUserDao reads user_id, user_name, user_type, phone, school_id,
 * school_name, group_id, session, host, ip1, ip2, ip3, account_name, password, avatar_path, device_num, environment);</li>
 * <li>{@code content://com.zalnerex.provider.cpvd/cache} (CPVDConstants.URI_CACHE): rows of _key, _value.</li>
 * </ul>
 * Rows live in static memory, so a run or test sets them before or after registering the provider, e.g.
 * {@code Robolectric.setupContentProvider(PlatformProvider.class, CPVDConstants.AUTHORITY); PlatformProvider.setUser(values);}
 * Selections of the form {@code column=?} (one argument) or none are understood; the app uses only these.
 */
public class PlatformProvider extends ContentProvider {

    private static final int USER = 1;
    private static final int CACHE = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CPVDConstants.AUTHORITY, "user", USER);
        MATCHER.addURI(CPVDConstants.AUTHORITY, "cache", CACHE);
    }

    private static ContentValues user;
    private static final List<ContentValues> CACHE_ROWS = new ArrayList<>();

    /** Sets the bound user row (null: no user bound). */
    public static synchronized void setUser(ContentValues values) {
        user = values == null ? null : new ContentValues(values);
    }

    /** Sets one cache row, replacing the row of the same key. */
    public static synchronized void putCache(String key, String value) {
        removeRows(CACHE_ROWS, "_key=?", new String[]{key});
        ContentValues row = new ContentValues();
        row.put("_key", key);
        row.put("_value", value);
        CACHE_ROWS.add(row);
    }

    /** Drops the user and all cache rows. */
    public static synchronized void reset() {
        user = null;
        CACHE_ROWS.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        synchronized (PlatformProvider.class) {
            List<ContentValues> rows = new ArrayList<>();
            switch (MATCHER.match(uri)) {
                case USER:
                    if (user != null) {
                        rows.add(user);
                    }
                    break;
                case CACHE:
                    for (ContentValues row : CACHE_ROWS) {
                        if (matches(row, selection, selectionArgs)) {
                            rows.add(row);
                        }
                    }
                    break;
                default:
                    return null;
            }
            String[] columns = projection;
            if (columns == null) {
                columns = MATCHER.match(uri) == CACHE ? new String[]{"_key", "_value"}
                        : user == null ? new String[0] : user.keySet().toArray(new String[0]);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (PlatformProvider.class) {
            switch (MATCHER.match(uri)) {
                case USER:
                    user = new ContentValues(values);
                    return uri;
                case CACHE:
                    CACHE_ROWS.add(new ContentValues(values));
                    return uri;
                default:
                    return null;
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (PlatformProvider.class) {
            switch (MATCHER.match(uri)) {
                case USER:
                    int count = user == null ? 0 : 1;
                    user = null;
                    return count;
                case CACHE:
                    return removeRows(CACHE_ROWS, selection, selectionArgs);
                default:
                    return 0;
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (PlatformProvider.class) {
            switch (MATCHER.match(uri)) {
                case USER:
                    if (user == null) {
                        return 0;
                    }
                    user.putAll(values);
                    return 1;
                case CACHE:
                    int count = 0;
                    for (ContentValues row : CACHE_ROWS) {
                        if (matches(row, selection, selectionArgs)) {
                            row.putAll(values);
                            count++;
                        }
                    }
                    return count;
                default:
                    return 0;
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case USER:
                return "vnd.android.cursor.item/vnd.zalnerex.user";
            case CACHE:
                return "vnd.android.cursor.dir/vnd.zalnerex.cache";
            default:
                return null;
        }
    }

    private static int removeRows(List<ContentValues> rows, String selection, String[] selectionArgs) {
        int count = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (matches(rows.get(i), selection, selectionArgs)) {
                rows.remove(i);
                count++;
            }
        }
        return count;
    }

    /** No selection matches every row; "column=?" matches rows whose column equals the argument. */
    private static boolean matches(ContentValues row, String selection, String[] selectionArgs) {
        if (selection == null) {
            return true;
        }
        String column = selection.replace("=?", "").trim();
        Object value = row.get(column);
        return selectionArgs != null && selectionArgs.length > 0 && value != null
                && String.valueOf(value).equals(selectionArgs[0]);
    }
}
