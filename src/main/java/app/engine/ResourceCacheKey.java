/*
 * Identifies a decoded, transformed resource in the disk cache by its source key, signature,
 * target size, transformation, resource class and options. equals and hashCode cover those same
 * parts for in-memory lookups, and updateDiskCacheKey feeds them into a digest for the name on
 * disk. The array pool is only borrowed from while hashing.
 */
package app.engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Disk cache key of a transformed resource: equal only when every part of it is equal.
 */
final class ResourceCacheKey implements Key {
	/**
	 * Used only for scratch bytes; it takes no part in equals or hashCode.
	 */
	private final ArrayPool arrayPool;
	private final Key sourceKey;
	private final Key signature;
	private final int width;
	private final int height;
	private final Transformation<?> transformation;
	private final Class<?> resourceClass;
	private final Options options;

	ResourceCacheKey(ArrayPool arrayPool, Key sourceKey, Key signature, int width, int height,
			Transformation<?> transformation, Class<?> resourceClass, Options options) {
		this.arrayPool = arrayPool;
		this.sourceKey = sourceKey;
		this.signature = signature;
		this.width = width;
		this.height = height;
		this.transformation = transformation;
		this.resourceClass = resourceClass;
		this.options = options;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ResourceCacheKey)) {
			return false;
		}
		ResourceCacheKey other = (ResourceCacheKey) o;
		// A null transformation equals only another null one.
		return width == other.width && height == other.height
				&& sourceKey.equals(other.sourceKey) && signature.equals(other.signature)
				&& (transformation == null ? other.transformation == null
						: transformation.equals(other.transformation))
				&& resourceClass.equals(other.resourceClass) && options.equals(other.options);
	}

	@Override
	public int hashCode() {
		// Combines the same fields that equals compares, in a fixed order, so equal keys hash
		// alike.
		int result = 31 * sourceKey.hashCode() + signature.hashCode();
		result = 31 * (31 * result + width) + height;
		result = 31 * result + (transformation == null ? 0 : transformation.hashCode());
		return 31 * (31 * result + resourceClass.hashCode()) + options.hashCode();
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Eight bytes hold two ints, which ByteBuffer writes big-endian; a size of 100 by 50
		// becomes 00 00 00 64 00 00 00 32.
		byte[] dimensions = arrayPool.getExact(8, byte[].class);
		ByteBuffer.wrap(dimensions).putInt(width).putInt(height);
		// The order of updates is part of the digest, so reordering them changes every disk name
		// and leaves entries already written unreachable.
		signature.updateDiskCacheKey(messageDigest);
		sourceKey.updateDiskCacheKey(messageDigest);
		messageDigest.update(dimensions);
		// A missing transformation adds nothing to the digest.
		if (transformation != null) {
			transformation.updateDiskCacheKey(messageDigest);
		}
		options.updateDiskCacheKey(messageDigest);
		messageDigest.update(resourceClass.getName().getBytes(CHARSET));
		// The scratch array goes back to the pool only after the digest has consumed it, so
		// nothing else can overwrite it mid-hash.
		arrayPool.put(dimensions);
	}
}
