package stub;

/** The stub server's endpoints for part P5 of the app (README.md lists the parts). */
final class P5Backend {

    private P5Backend() {
    }

    static void register(StubServer server) {
    }
}
