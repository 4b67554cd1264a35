package stub;

/** The stub server's endpoints for part P7 of the app (README.md lists the parts). */
final class P7Backend {

    private P7Backend() {
    }

    static void register(StubServer server) {
    }
}
