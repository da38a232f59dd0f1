/*
 * Bundles the parameters of one image decode with Glide's Registry, disk cache and array pool. It
 * answers the queries a DataGenerator needs: which cache keys the model yields, which resource
 * classes and load paths exist, and which transformation applies. All fields are set once in the
 * constructor and never change, so one instance serves a whole load.
 */
package app.engine;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.UnitTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What one decode asks for (model, size, resource and transcode classes, transformations, options)
 * and the Glide parts that answer it.
 */
final class DecodeHelper<Transcode> {
	private final Registry registry;
	private final DiskCache diskCache;
	private final ArrayPool arrayPool;
	private final Object model;
	private final Key signature;
	private final int width;
	private final int height;
	private final Class<?> resourceClass;
	private final Class<Transcode> transcodeClass;
	private final Map<Class<?>, Transformation<?>> transformations;
	private final Options options;
	private final Priority priority;

	DecodeHelper(Registry registry, DiskCache diskCache, ArrayPool arrayPool, Object model,
			Key signature, int width, int height, Class<?> resourceClass,
			Class<Transcode> transcodeClass, Map<Class<?>, Transformation<?>> transformations,
			Options options, Priority priority) {
		this.registry = registry;
		this.diskCache = diskCache;
		this.arrayPool = arrayPool;
		this.model = model;
		this.signature = signature;
		this.width = width;
		this.height = height;
		this.resourceClass = resourceClass;
		this.transcodeClass = transcodeClass;
		this.transformations = transformations;
		this.options = options;
		this.priority = priority;
	}

	/** The source and alternate keys of every load the model's loaders offer, each once. */
	List<Key> getCacheKeys() {
		List<Key> keys = new ArrayList<>();
		for (ModelLoader<Object, ?> loader : registry.getModelLoaders(model)) {
			ModelLoader.LoadData<?> data = loader.buildLoadData(model, width, height, options);
			// A loader returns null when it cannot handle this model at this size, and then adds
			// no keys.
			if (data == null) {
				continue;
			}
			// Duplicates are found with Key.equals through contains, keeping first-seen order, so
			// each loader's source key comes before its alternates.
			if (!keys.contains(data.sourceKey)) {
				keys.add(data.sourceKey);
			}
			for (Key key : data.alternateKeys) {
				if (!keys.contains(key)) {
					keys.add(key);
				}
			}
		}
		return keys;
	}

	List<Class<?>> getResourceClasses() {
		// Looked up by the model's runtime class, so the model must not be null here.
		return registry.getRegisteredResourceClasses(model.getClass(), resourceClass, transcodeClass);
	}

	List<ModelLoader<File, ?>> getModelLoaders(File file) {
		return registry.getModelLoaders(file);
	}

	boolean hasLoadPath(Class<?> dataClass) {
		// The registry gives null when no decoder and transcoder chain turns this data class into
		// the wanted resource and transcode classes.
		return registry.getLoadPath(dataClass, resourceClass, transcodeClass) != null;
	}

	/** The transformation registered for the class or a superclass of it, else none (unit). */
	@SuppressWarnings("unchecked")
	<Z> Transformation<Z> getTransformation(Class<Z> resourceClass) {
		// Returns the first entry whose key is the given class or a supertype of it; when several
		// match, the map's iteration order decides.
		for (Map.Entry<Class<?>, Transformation<?>> entry : transformations.entrySet()) {
			if (entry.getKey().isAssignableFrom(resourceClass)) {
				return (Transformation<Z>) entry.getValue();
			}
		}
		// UnitTransformation returns the resource unchanged, so callers never receive null.
		return UnitTransformation.get();
	}

	Class<?> getModelClass() {
		return model.getClass();
	}

	Class<Transcode> getTranscodeClass() {
		return transcodeClass;
	}

	ArrayPool getArrayPool() {
		return arrayPool;
	}

	DiskCache getDiskCache() {
		return diskCache;
	}

	Key getSignature() {
		return signature;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	Options getOptions() {
		return options;
	}

	Priority getPriority() {
		return priority;
	}
}
