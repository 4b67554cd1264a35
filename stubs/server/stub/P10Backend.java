package stub;

/** The stub server's endpoints for part P10 of the app (README.md lists the parts). */
final class P10Backend {

    private P10Backend() {
    }

    static void register(StubServer server) {
    }
}
