package c.a.a.b;

/**
 * Stand-in for the Kurento room client under its shrunk name c.a.a, which no registry serves: an
 * error the room server answered. No room server runs here, so none is ever reported.
 */
public class d_2 {
}
