package stub;

/** The stub server's endpoints for part P2 of the app (README.md lists the parts). */
final class P2Backend {

    private P2Backend() {
    }

    static void register(StubServer server) {
    }
}
