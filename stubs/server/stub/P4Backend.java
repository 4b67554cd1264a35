package stub;

/** The stub server's endpoints for part P4 of the app (README.md lists the parts). */
final class P4Backend {

    private P4Backend() {
    }

    static void register(StubServer server) {
    }
}
