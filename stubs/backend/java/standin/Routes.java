package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in backend's routing table: path -> Route, whatever the host. Each area of the app has
 * one class here that registers its paths (and, when it needs data, one file data/&lt;area&gt;.json).
 * To serve a new area, write its class and add one line below. A path that only ever gets the same
 * answer needs no class: put it as a top-level key in a data file ("/path": {...}).
 */
final class Routes {
    private Routes() {
    }

    static Map<String, Route> table() {
        Map<String, Route> m = new HashMap<>();
        StartArea.register(m);
        LoginArea.register(m);
        SignUpArea.register(m);
        PasswordArea.register(m);
        HomeArea.register(m);
        TestsArea.register(m);
        PrepareArea.register(m);
        VideoArea.register(m);
        SdkArea.register(m);
        SdkUiArea.register(m);
        SettingsArea.register(m);
        TreasuresArea.register(m);
        ReferArea.register(m);
        NotificationsArea.register(m);
        ShopArea.register(m);
        BookShopArea.register(m);
        DiscussionArea.register(m);
        StatsArea.register(m);
        return m;
    }
}
