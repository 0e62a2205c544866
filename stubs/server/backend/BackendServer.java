// Stand-in backend (stubs/server): serves Backend over gRPC on 127.0.0.1 (netty), reading the token
// and area headers the app's ApiFactory sends. main() starts it for a run; tests call start(0) and
// point the app at target().
package backend;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BackendServer {
    /** The app's header names (GrpcConstant.HEADER_TOKEN and HEADER_AREA). */
    public static final Metadata.Key<String> TOKEN = Metadata.Key.of("token", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> AREA = Metadata.Key.of("area-id", Metadata.ASCII_STRING_MARSHALLER);
    /** The data file, relative to the project folder; the system property backend.seed names another. */
    public static final String SEED = "stubs/server/backend/seed.json";

    public final Backend backend;
    public final Server server;

    BackendServer(Backend backend, int port) throws IOException {
        this.backend = backend;
        ServerInterceptor headers = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata h, ServerCallHandler<Q, R> next) {
                Context context = Context.current().withValue(Backend.TOKEN, h.get(TOKEN)).withValue(Backend.AREA, h.get(AREA));
                return Contexts.interceptCall(context, call, h, next);
            }
        };
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(ServerInterceptors.intercept(backend.bindService(), headers)).build().start();
        backend.baseUrl = "http://127.0.0.1:" + server.getPort();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-ticker");
            t.setDaemon(true);
            return t;
        });
        // calls are charged as each minute starts
        ticker.scheduleAtFixedRate(backend::tick, 1, 1, TimeUnit.SECONDS);
    }

    /** Starts on the port (0: any free one) with the seed file. */
    public static BackendServer start(int port) throws IOException {
        Path seed = Path.of(System.getProperty("backend.seed", SEED));
        return new BackendServer(new Backend(Seed.load(seed), Files.createTempDirectory("backend-uploads")), port);
    }

    public String target() {
        return "127.0.0.1:" + server.getPort();
    }

    /** The port is the first argument or the system property backend.port (default 50051, the app's). */
    public static void main(String[] args) throws Exception {
        BackendServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "50051")));
        System.out.println("stand-in backend listening on " + s.target());
        s.server.awaitTermination();
    }
}
