/*
 * Wraps a Resource so that a recycle arriving while the wrapper is still acquired is held back
 * until unlock(), which then recycles the wrapped resource and returns the wrapper to a shared
 * thread-safe pool of up to 20 instances. obtain() takes a wrapper from that pool and marks it
 * acquired, and the getters forward to the wrapped resource. recycle() and unlock() are
 * synchronized so the two flags change together.
 */
package app.engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

final class LockedResource<Z> implements Resource<Z>,
		FactoryPools.Poolable {
	private static final Pools.Pool<LockedResource<?>> POOL =
			FactoryPools.threadSafe(20,
					new FactoryPools.Factory<LockedResource<?>>() {
						@Override
						public LockedResource<?> create() {
							return new LockedResource<Object>();
						}
					});

	private final StateVerifier stateVerifier = StateVerifier.newInstance();
	private Resource<Z> resource;
	private boolean isRecycled;
	private boolean isAcquired;

	private void init(Resource<Z> resource) {
		this.isRecycled = false;
		this.isAcquired = true;
		this.resource = resource;
	}

	@SuppressWarnings("unchecked")
	static <Z> LockedResource<Z> obtain(
			Resource<Z> resource) {
		LockedResource<Z>
				result = (LockedResource<Z>) Preconditions.checkNotNull(POOL.acquire());
		result.init(resource);
		return result;
	}

	/**
	 * Dropping the reference first keeps a pooled wrapper from holding on to the old resource.
	 */
	private void reset() {
		resource = null;
		POOL.release(this);
	}

	@Override
	public int getSize() {
		return resource.getSize();
	}

	@Override
	public Class<Z> getResourceClass() {
		return resource.getResourceClass();
	}

	@Override
	public StateVerifier getVerifier() {
		return stateVerifier;
	}

	// While still locked the recycle is deferred until unlock().
	@Override
	public synchronized void recycle() {
		stateVerifier.throwIfRecycled();
		isRecycled = true;
		if (!isAcquired) {
			resource.recycle();
			reset();
		}
	}

	@Override
	public Z get() {
		return resource.get();
	}

	synchronized void unlock() {
		stateVerifier.throwIfRecycled();
		if (!isAcquired) {
			throw new IllegalStateException("Already unlocked");
		}
		isAcquired = false;
		if (isRecycled) {
			// The verifier is never marked recycled in this class, so the repeated check passes;
			// with isAcquired now false the resource is recycled and the wrapper pooled.
			recycle();
		}
	}
}
