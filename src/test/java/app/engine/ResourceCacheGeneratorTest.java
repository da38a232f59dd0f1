/*
 * Drives ResourceCacheGenerator through a DecodeHelper built on a small Glide Registry and a fake
 * DiskCache that returns a file for one ResourceCacheKey only. The generator pairs each source key
 * with each registered resource class and asks the disk cache for that pair's key. On a hit it
 * tries the File loaders in turn until one has a decode path, then starts that loader's fetch. The
 * callback records the source key and data it reports, which shows which pair and which loader
 * won.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResourceCacheGeneratorTest {
    /** A loader factory whose loader offers one load: the keys and a fetcher of type answering value. */
    private static ModelLoaderFactory loader(Key key, List<Key> alternates, Class<?> type, Object value) {
        // loadData hands its value straight to the callback on the calling thread, so the result
        // is already recorded when startNext returns.
        DataFetcher<Object> fetcher = new DataFetcher<Object>() {
            public void loadData(Priority priority, DataCallback<? super Object> callback) { callback.onDataReady(value); }
            public void cleanup() {}
            public void cancel() {}
            public Class<Object> getDataClass() { return (Class<Object>) type; }
            public DataSource getDataSource() { return DataSource.LOCAL; }
        };
        // The loader accepts any model and returns the same LoadData for any size, so key,
        // alternates and fetcher are fixed per factory.
        ModelLoader modelLoader = new ModelLoader() {
            public LoadData buildLoadData(Object model, int width, int height, Options options) {
                return new LoadData(key, alternates, fetcher);
            }
            public boolean handles(Object model) { return true; }
        };
        return new ModelLoaderFactory() {
            public ModelLoader build(MultiModelLoaderFactory factory) { return modelLoader; }
            public void teardown() {}
        };
    }

    @Test
    public void walksKeysAndClassesToFirstCachedFileALoaderCanDecode() {
        Key first = new ObjectKey("k1"), second = new ObjectKey("k2"), signature = new ObjectKey("s");
        File file = new File("cached");
        // For the String model "m", the first loader supplies k1 as source key and k2 as
        // alternate, so both become source keys. Both File loaders are possible readers of a
        // cached file: the Double one is appended before the Integer one that yields 42.
        Registry registry = new Registry()
                .append(String.class, Integer.class, loader(first, List.of(second), Integer.class, 0))
                .append(File.class, Double.class, loader(first, List.of(), Double.class, 1.0))
                .append(File.class, Integer.class, loader(first, List.of(), Integer.class, 42));
        ResourceDecoder decoder = new ResourceDecoder() {
            public boolean handles(Object source, Options options) { return true; }
            public Resource decode(Object source, int width, int height, Options options) { return null; }
        };
        // Decoders exist only for Integer data, with String and Long as resource classes. So the
        // Double loader has no decode path, and a 42 in the result shows the generator passed over
        // it.
        registry.append(Integer.class, String.class, decoder).append(Integer.class, Long.class, decoder);
        Options options = new Options();
        LruArrayPool pool = new LruArrayPool();
        // This key is built from the alternate k2 and Long, with the helper's signature, 10x10
        // size, unit transformation and options. The walk must therefore pass the pairs before k2
        // with Long, each of which gets null from the cache.
        Key hit = new ResourceCacheKey(pool, second, signature, 10, 10, UnitTransformation.get(), Long.class, options);
        DiskCache cache = new DiskCache() {
            public File get(Key key) { return key.equals(hit) ? file : null; }
            public void put(Key key, Writer writer) {}
            public void delete(Key key) {}
            public void clear() {}
        };
        List<Object> ready = new ArrayList<>();
        // The model "m" is a String, so only the String-to-Integer loader supplies the source
        // keys. The helper uses the same 10x10 size and signature as the hit key.
        DecodeHelper<Object> helper = new DecodeHelper<>(registry, cache, pool, "m", signature, 10, 10,
                Object.class, Object.class, Collections.emptyMap(), options, Priority.NORMAL);
        ResourceCacheGenerator generator = new ResourceCacheGenerator(helper, new DataGenerator.GeneratorCallback() {
            public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource source, Key attempted) {
                ready.add(sourceKey);
                ready.add(data);
            }
            public void onDataFetcherFailed(Key attempted, Exception e, DataFetcher<?> fetcher, DataSource source) {}
        });
        // startNext returns true once a fetch has started. The callback then reports the alternate
        // key k2 and the Integer loader's 42.
        assertTrue(generator.startNext());
        assertEquals(List.of(second, 42), ready);
    }
}
