package stub;

/** The stub server's endpoints for part P9 of the app (README.md lists the parts). */
final class P9Backend {

    private P9Backend() {
    }

    static void register(StubServer server) {
    }
}
