package c.a.a.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves: the room server's answer
 * to one request (by its id): for joinRoom the users in the room and whether each publishes, for
 * publish and receive requests the SDP answer.
 */
public class g {
    private final int id;
    private final c_2.a_2 method;
    private final Map<String, Boolean> users;
    private final Map<String, List<String>> values;

    public g(int id, c_2.a_2 method, Map<String, Boolean> users,
                        Map<String, List<String>> values) {
        this.id = id;
        this.method = method;
        this.users = users == null ? new HashMap<String, Boolean>() : users;
        this.values = values == null ? new HashMap<String, List<String>>() : values;
    }

    public int getId() {
        return id;
    }

    public c_2.a_2 getMethod() {
        return method;
    }

    public Map<String, Boolean> getUsers() {
        return users;
    }

    public List<String> getValue(String key) {
        List<String> value = values.get(key);
        return value == null ? new ArrayList<String>() : value;
    }
}
