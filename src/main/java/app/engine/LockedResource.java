package app.engine;

import d0.e_2;
import o2.j_2;
import p2.a_2;
import p2.c_2;

/**
 * Wraps another Resource so that recycling can wait until unlock(). Instances are reused, so
 * obtain() sets every field again each time.
 */
final class LockedResource<Z> implements Resource<Z>,
		a_2.f_2 {
	private static final e_2<LockedResource<?>> POOL =
			a_2.d(20,
					new a_2.d_2<LockedResource<?>>() {
						@Override
						public LockedResource<?> b() {
							return new LockedResource<Object>();
						}
					});

	private final c_2 stateVerifier = c_2.a();
	private Resource<Z> resource;
	private boolean isRecycled;
	private boolean isAcquired;

	/**
	 * Every reuse starts locked and not recycled, whatever state the previous use left.
	 */
	private void init(Resource<Z> resource) {
		this.isRecycled = false;
		this.isAcquired = true;
		this.resource = resource;
	}

	@SuppressWarnings("unchecked")
	static <Z> LockedResource<Z> obtain(
			Resource<Z> resource) {
		LockedResource<Z>
				result = (LockedResource<Z>) j_2.d(POOL.b());
		result.init(resource);
		return result;
	}

	/**
	 * Clears the wrapped reference before handing this instance to POOL, so a reused wrapper never
	 * points at the recycled resource.
	 */
	private void reset() {
		resource = null;
		POOL.a(this);
	}

	@Override
	public int getSize() {
		// Valid only between obtain() and the final recycle(). After reset() resource is null, and
		// this throws NullPointerException.
		return resource.getSize();
	}

	@Override
	public Class<Z> getResourceClass() {
		return resource.getResourceClass();
	}

	@Override
	public c_2 d() {
		return stateVerifier;
	}

	// While still locked the recycle is deferred until unlock().
	@Override
	public synchronized void recycle() {
		stateVerifier.c();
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

	/**
	 * Must be called exactly once per obtain(); a second call throws. If recycle() came first, its
	 * deferred work runs here.
	 */
	synchronized void unlock() {
		stateVerifier.c();
		if (!isAcquired) {
			throw new IllegalStateException("Already unlocked");
		}
		isAcquired = false;
		if (isRecycled) {
			recycle();
		}
	}
}
