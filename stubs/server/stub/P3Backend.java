package stub;

/** The stub server's endpoints for part P3 of the app (README.md lists the parts). */
final class P3Backend {

    private P3Backend() {
    }

    static void register(StubServer server) {
    }
}
