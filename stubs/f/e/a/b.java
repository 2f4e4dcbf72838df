package f.e.a;

import java.util.List;

/**
 * Stand-in for the outside permission library's callback, under the obfuscated name the app
 * calls.
 */
public interface b {
    /**
     * The permissions that were denied.
     */
    void a(List<String> permissions, boolean quick);

    /**
     * The permissions that were granted; quick is true when all asked for were.
     */
    void b(List<String> permissions, boolean quick);
}
