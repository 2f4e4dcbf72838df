package f.k.a.i.a;

import java.io.File;

/**
 * Stand-in for the outside file utility, under the obfuscated name the app calls.
 */
public class b {
    /**
     * Makes the directory, with its parents, when it is missing.
     */
    public static void b(String dir) {
        new File(dir).mkdirs();
    }
}
