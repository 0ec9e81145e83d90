// Stand-in for an obfuscated Tellalin SDK internal: the singleton holding the ad units the SDK
// fetched from its server at start. The stand-in has no server, so the list stays empty.
package a.a.e;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final List<Object> adUnits = new ArrayList<>();

    private a_2() {
    }

    public static a_2 o() {
        return INSTANCE;
    }

    public List<Object> a() {
        return adUnits;
    }
}
