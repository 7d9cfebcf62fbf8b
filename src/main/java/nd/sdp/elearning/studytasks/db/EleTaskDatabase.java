/*
 * Gives the task database its name and its schema version, 1, as constants for the database setup
 * to read.
 */
package nd.sdp.elearning.studytasks.db;

import com.nd.sdp.imapp.fix.Hack;

public class EleTaskDatabase {

    public static final String NAME = "eleTaskDatabase";
    public static final int VERSION = 1;

    public EleTaskDatabase() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
