package unnamed;

import java.util.Iterator;

/**
 * Iterator over the entries of an EntryMap: first its entry list, then its backing map.
 */
public final class EntryIterator implements Iterator
{
	public final EntryMap entryMap;
	public Iterator delegateIterator;
	public boolean canRemove;
	public int index;

	public EntryIterator(final EntryMap entryMap)
	{
		this.entryMap = entryMap;
		// -1 means nothing returned yet; next() pre-increments, so the first call reads index 0.
		this.index = -1;
	}

	public EntryIterator(final EntryMap entryMap, final SyntheticMarker marker)
	{
		this(entryMap);
	}

	public final Iterator delegateIterator()
	{
		if (delegateIterator == null)
		{
			delegateIterator = EntryMap.backingMap(entryMap).entrySet().iterator();
		}
		return delegateIterator;
	}

	@Override
	public final boolean hasNext()
	{
		// The entry list comes first; the backing map is asked only when it is non-empty.
		return index + 1 < EntryMap.entryList(entryMap).size() ||
				!EntryMap.backingMap(entryMap).isEmpty() && delegateIterator().hasNext();
	}

	@Override
	public final Object next()
	{
		canRemove = true;
		// Indexes past the list fall through to the backing map, whose iterator throws once
		// exhausted.
		if (++index < EntryMap.entryList(entryMap).size())
		{
			return EntryMap.entryList(entryMap).get(index);
		}
		else
		{
			return delegateIterator().next();
		}
	}

	/**
	 * Removes the last returned entry.
	 *
	 * @throws IllegalStateException if {@link #next()} was not called prior calling this method
	 */
	@Override
	public final void remove()
	{
		if (!canRemove)
		{
			throw new IllegalStateException("remove() was called before next()");
		}
		// Cleared so a second remove() without next() throws.
		canRemove = false;
		EntryMap.incrementModCount(entryMap);
		// Removing a list entry moves index back one, so the next call returns the entry shifted
		// into its slot.
		if (index < EntryMap.entryList(entryMap).size())
		{
			EntryMap.removeEntry(entryMap, index--);
		}
		else
		{
			delegateIterator().remove();
		}
	}
	}
