/*
 * Registers a crash callback with the crash reporter and, in debug builds only, appends each
 * crash's type, message and stack to a text file. A lazily created singleton holds the methods,
 * and uploadLog must be called before any crash is recorded. On Android Q and later the file is
 * created through MediaStore under the Downloads collection; on older releases it is written to a
 * path under external storage. Every write error is caught and discarded.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.bugly.CrashReportHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class CrashLogWriter {

	private static final int MAX_FILE_BYTES = 512 * 1024;
	
	/**
	 * Holder idiom: the instance is created on the first getInstance call, and JVM class
	 * initialisation makes that creation thread-safe.
	 */
	private static class InstanceHolder {
		private static final CrashLogWriter INSTANCE = new CrashLogWriter();
	}

	public static CrashLogWriter getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public void uploadLog(String channel, String versionName, String buildVersion) {

		// Device id, model, version names and the debug flag are passed in once at registration;
		// the callback below then runs for each crash.
		CrashReportHelper.initCrashReport(AppHelper.getApplication(), channel, NetRequestHelper.getDeviceId(AppHelper.getApplication()), Build.MODEL, versionName, buildVersion, DebugUtils.isDebug(), new CrashReportHelper.CrashInfoProvider() {
			@Override
			public Map<String, String> collectExtraInfo(int crashType, String errorType, String errorMessage, String errorStack) {

                // Outside debug builds nothing is written. The callback returns null, so it adds
                // no extra key-value data to the report.
                if (DebugUtils.isDebug()) {
                    String message = errorType + "\n" + errorMessage + "\n" + errorStack + '\n';
                    // Since Android Q, scoped storage restricts direct paths on external storage,
                    // so this branch goes through the MediaStore helper instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        writeToDownloads(message);
                    } else {
                        writeToExternalStorage(message);
                    }
                }
				return null;
			}
		});
	}

	private void writeToDownloads(String message) {
		String relPath = Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants.ROOT_DIR_NAME
                + File.separator+ StringDecoder.decode(new byte[]{}, new byte[]{});
		// The name includes the current millisecond time, so each crash normally gets its own
		// file.
		String displayName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			Uri uri = MediaStoreHelper.findOrInsertDownload(displayName, displayName, relPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A null uri means no entry could be found or inserted, and then nothing is written.
			if (uri != null) {
				ContentResolver resolver = AppHelper.getApplication().getContentResolver();
				OutputStream os = resolver.openOutputStream(uri);
				OutputStreamWriter ow = new OutputStreamWriter(new BufferedOutputStream(os), StandardCharsets.UTF_8);
				try {
					ow.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
					ow.write(new Date().toString());
					ow.write("\n");
					ow.write(message);
					ow.flush();
				} catch (IOException e) {

				} finally {
					// Closing in finally releases the stream even when a write fails.
					try {
						ow.close();
					} catch (IOException e) {

					}
				}

			}
		} catch (Exception ignored) {
		}
	}

	private void writeToExternalStorage(String message) {
		try {
			// The file name again embeds the current time. createOrExistsFile creates missing
			// parent folders and the file, and the stream opens in append mode, so an existing
			// file is extended rather than replaced.
			String path = Environment.getExternalStorageDirectory() + File.separator + AppConstants.ROOT_DIR_NAME
                    + File.separator+StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
			File file = new File(path);
			FileUtils.createOrExistsFile(file);
			FileOutputStream fos = new FileOutputStream(file, true);
			// replaceAll treats its first argument as a regular expression, and each match is
			// rewritten as a newline before writing.
			message = message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
			writeEntry(fos, message);
			fos.flush();
			fos.close();
		} catch (Exception ignored) {
		}
	}


	/**
	 * Writes a header, the current date and a line end, then the text; a null text writes nothing.
	 * The writer is flushed but not closed, so the caller still owns the stream and must close it.
	 */
	private void writeEntry(OutputStream output, String kv) throws IOException {
		if (kv == null) {
			return;
		}

		String lineEnd = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Falls back to a newline when the system property is not set.
		if (lineEnd == null) {
			lineEnd = "\n";
		}

		OutputStreamWriter writer = new OutputStreamWriter(output, StringDecoder.decode(new byte[]{}, new byte[]{}));
		writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
		writer.write(new Date().toString());
		writer.write(lineEnd);
		writer.write(kv);
		writer.flush();
	}
}
