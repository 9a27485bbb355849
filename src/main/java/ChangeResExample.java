/*
 * Serves each POST on an embedded Jetty server by reading the whole request body and passing it,
 * with the response, to ChangeRes.changeResonse to write the reply.
 */
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class ChangeResExample extends HttpServlet {

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        new ChangeRes().changeResonse(response, request.getInputStream().readAllBytes());
    }

    /**
     * Starts without blocking and returns the running server so callers can stop it; port 0 lets
     * Jetty pick a free port.
     */
    public static Server start(int port) throws Exception {
        Server server = new Server(port);
        new ServletContextHandler(server, "/").addServlet(ChangeResExample.class, "/");
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(8080).join();
    }
}
