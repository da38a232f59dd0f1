/*
 * One step of a load that tries candidate data sources one at a time, reporting a ready fetcher or
 * a failure, with the key tried, through GeneratorCallback.
 */
package app.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Starts the fetcher for the next candidate source; results go to a GeneratorCallback.
 */
interface DataGenerator {
	/** Returns true when a fetcher was started. */
	boolean startNext();

	void cancel();

	interface GeneratorCallback {
		void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
				DataSource dataSource, Key attemptedKey);

		void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
				DataSource dataSource);
	}
}
