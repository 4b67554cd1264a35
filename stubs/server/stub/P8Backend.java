package stub;

/** The stub server's endpoints for part P8 of the app (README.md lists the parts). */
final class P8Backend {

    private P8Backend() {
    }

    static void register(StubServer server) {
    }
}
