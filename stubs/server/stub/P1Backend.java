package stub;

/** The stub server's endpoints for part P1 of the app (README.md lists the parts). */
final class P1Backend {

    private P1Backend() {
    }

    static void register(StubServer server) {
    }
}
