/*
 * Looks in the disk cache for an already transformed resource and starts loading it. startNext()
 * walks each pair of source key and resource class, builds a ResourceCacheKey from the pair plus
 * the helper's size, signature, transformation and options, and asks the disk cache for a file.
 * Once a file is found, it tries the file's model loaders in turn until one yields a fetcher whose
 * data class has a load path. That fetcher reports back through onDataReady or onLoadFailed, which
 * forward to the callback tagged as resource disk cache data. The index fields persist, so a later
 * startNext() resumes where the previous one stopped.
 */
package app.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.ModelLoader;

class ResourceCacheGenerator implements DataGenerator,
		DataFetcher.DataCallback<Object> {

	private final DecodeHelper<?> helper;
	private final DataGenerator.GeneratorCallback
			callback;
	private int sourceIdIndex;
	/**
	 * Starts at -1 so the first increment lands on resource class 0.
	 */
	private int resourceClassIndex = -1;
	private Key sourceKey;
	private List<ModelLoader<File, ?>> modelLoaders;
	private int modelLoaderIndex;
	private volatile ModelLoader.LoadData<?>
			loadData;
	private File cacheFile;
	private ResourceCacheKey currentKey;

	ResourceCacheGenerator(DecodeHelper<?> helper,
	                       DataGenerator.GeneratorCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public boolean startNext() {
		List<Key> sourceIds = helper.getCacheKeys();
		if (sourceIds.isEmpty()) {
			return false;
		}
		List<Class<?>> resourceClasses =
				helper.getResourceClasses();
		if (resourceClasses.isEmpty()) {
			// An empty class list is accepted only when a File is wanted; for any other transcode
			// class there is no route, so it is an error.
			if (File.class.equals(helper.getTranscodeClass())) {
				return false;
			}
			throw new IllegalStateException("Failed to find any load path from "
					+ helper.getModelClass() + " to "
					+ helper.getTranscodeClass());
		}
		// Walk every source key / resource class pair until a cached file is found.
		while (modelLoaders == null
				|| !hasNextModelLoader()) {
			// Resource class advances first, then source id: with 2 ids and 3 classes the pairs
			// run (0,0), (0,1), (0,2), (1,0)… and the call returns false after (1,2).
			resourceClassIndex++;
			if (resourceClassIndex >= resourceClasses.size()) {
				sourceIdIndex++;
				if (sourceIdIndex >= sourceIds.size()) {
					return false;
				}
				resourceClassIndex = 0;
			}

			Key sourceId =
					sourceIds.get(sourceIdIndex);
			Class<?> resourceClass =
					resourceClasses.get(resourceClassIndex);
			Transformation<?> transformation =
					helper.getTransformation(resourceClass);
			currentKey =
					new ResourceCacheKey(helper.getArrayPool(),
							sourceId,
							helper.getSignature(),
							helper.getWidth(),
							helper.getHeight(),
							transformation,
							resourceClass,
							helper.getOptions());
			cacheFile = helper.getDiskCache().get(currentKey);
			if (cacheFile != null) {
				this.sourceKey = sourceId;
				modelLoaders = helper.getModelLoaders(cacheFile);
				modelLoaderIndex = 0;
			}
		}

		loadData = null;
		boolean started = false;
		// A loader whose LoadData is null or whose data class cannot be decoded is skipped, and
		// the index still advances so the next call tries the following loader.
		while (!started && hasNextModelLoader()) {
			ModelLoader<File, ?> modelLoader =
					modelLoaders.get(modelLoaderIndex++);
			loadData =
					modelLoader.buildLoadData(cacheFile,
							helper.getWidth(),
							helper.getHeight(),
							helper.getOptions());
			if (loadData != null
					&& helper.hasLoadPath(loadData.fetcher.getDataClass())) {
				started = true;
				loadData.fetcher.loadData(helper.getPriority(), this);
			}
		}
		return started;
	}

	private boolean hasNextModelLoader() {
		return modelLoaderIndex < modelLoaders.size();
	}

	@Override
	public void cancel() {
		// Reading the volatile field once means the null check and cancel act on the same object.
		ModelLoader.LoadData<?> local = loadData;
		if (local != null) {
			local.fetcher.cancel();
		}
	}

	@Override
	public void onLoadFailed(Exception e) {
		callback.onDataFetcherFailed(currentKey, e, loadData.fetcher,
				DataSource.RESOURCE_DISK_CACHE);
	}

	@Override
	public void onDataReady(Object data) {
		callback.onDataFetcherReady(sourceKey, data, loadData.fetcher,
				DataSource.RESOURCE_DISK_CACHE, currentKey);
	}
}
