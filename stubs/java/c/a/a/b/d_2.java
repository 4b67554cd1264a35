package c.a.a.b;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves: an error the room
 * server answered.
 */
public class d_2 {
    private final int code;
    private final String message;

    public d_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
