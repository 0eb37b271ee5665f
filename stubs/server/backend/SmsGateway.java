// Stands in for the SMS gateway of the app's real backend, which can't be had: it prints each code it
// would send and remembers the last one per mobile.
package backend;

import java.util.HashMap;
import java.util.Map;

class SmsGateway {

    private final Map<String, String> last = new HashMap<>();

    void send(String mobile, String code) {
        System.out.println("SMS to " + mobile + ": " + code);
        last.put(mobile, code);
    }

    String lastCode(String mobile) {
        return last.get(mobile);
    }
}
