/* Stand-in for the maker's library com.valtarex.lib.database: SQL text helpers (not the real library). */
package com.valtarex.lib.database;

public final class SqlCmd
{
    private SqlCmd()
    {
    }

    /** The value as an SQL string literal, its quotes doubled. */
    public static String quote(String value)
    {
        return "'" + value.replace("'", "''") + "'";
    }
}
