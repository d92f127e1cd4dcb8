package com.solvezo.config;

import java.io.File;

/**
 * Prepares a file for HttpRequestTask, which posts the returned file's path with its parameters.
 */
public final class Uploader {

	/**
	 * The server takes a local file by its path, so the file goes on as it is.
	 */
	public final File uploadFile(File file) {
		return file;
	}
}
