/*
 * A report record whose two values are both single spaces.
 */
package app.log.buffer;

public class Delimiters extends ReportRecord {

    public static int RESERVED_1;
    public static int RESERVED_2;

    public Delimiters() {
        values = new String[]{" ", " "};
    }
}
