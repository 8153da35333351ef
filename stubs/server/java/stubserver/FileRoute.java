// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.io.File;
import java.nio.file.Files;

/**
 * GET of any path no exchange answers: the file at that path under the data folder's files/ (the media hosts'
 * images, slides and handouts; every host maps to this server), with doubled slashes read as one. 404 when absent.
 */
final class FileRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String path = request.path.replaceAll("/+", "/");
		File file = new File(new File(data.dir(), "files"), path);
		if (path.contains("..") || !file.isFile()) {
			return Reply.error(404, "No such exchange or file: " + request.path);
		}
		String name = path.toLowerCase();
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
				: name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
		return new Reply(200, type, Files.readAllBytes(file.toPath()));
	}
}
