package stub;

/** The stub server's endpoints for part P6 of the app (README.md lists the parts). */
final class P6Backend {

    private P6Backend() {
    }

    static void register(StubServer server) {
    }
}
