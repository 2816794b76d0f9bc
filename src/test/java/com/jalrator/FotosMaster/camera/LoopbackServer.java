package com.jalrator.FotosMaster.camera;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A plain HTTP server on 127.0.0.1 for the app's servers; it records each request's path and query. */
class LoopbackServer {
	final HttpServer server;
	final List<String> requests = new CopyOnWriteArrayList<String>();

	LoopbackServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	void answer(String path, int status, byte[] body) {
		server.createContext(path, exchange -> {
			requests.add(exchange.getRequestURI().toString());
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
	}

	/** Waits up to five seconds, running the main looper, and says whether it came to pass. */
	static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			MainScreenTest.idle();
		}
		return done.getAsBoolean();
	}
}
