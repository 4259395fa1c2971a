package com.pb.routing.internal.engine.network.update;

import com.pb.routing.internal.engine.io.UpdatesWriter;

/**
 * This class contains all of the type overrides that exist in a given set of
 * updates.  There is one TypeUpdate entry for each possible type (0 to 127)
 * in an array.
 */
final class TypeOverrides 
{
    // The m_updates array (entry) indices represent type ids.  Thus if you
    // have a 0 type you will get the speed from index 0, and a 20 type from
    // index 20, etc...
    private TypeUpdate m_updates[] = new TypeUpdate[128];

    // The number of type overrides that are actually overriding something.
    // This counter is used to implement an optimization - if this counter is 0
    // then Updates objects can bypass the updating of link speeds read from
    // the map, which decreases the amount of processing that needs to be done.
    // The m_overrideCount (should) always represent the number of non-default
    // entries in the m_update array.
    private int m_overrideCount;

    public TypeOverrides()
    {
        m_overrideCount = 0;

        // Build the entries in the TypeUpdate array
        for (int i = 0; i < m_updates.length; i++)
        {
            // Every slot is filled here, so the other methods index m_updates without a null
            // check. Each entry is created with its own index as its type id.
            m_updates[i] = new TypeUpdate((byte) i);
        }
    }

    /**
     * Sets the speed of the given type to the <code>speed</code> passed in
     * as a parameter.
     * @param type The type of roads to apply the speed to.
     * @param speed The speed of the given type.
     */
    public void setSpeed(byte type, short speed)
    {
        // The state is read before the change so that the counter moves only on a transition.
        // Overriding an already overridden type leaves m_overrideCount unchanged. The other
        // mutators follow the same pattern.
        boolean tempIsDefault = m_updates[type].isDefault();

        // type is a signed byte, so only 0 to 127 are valid indices; a negative type throws
        // ArrayIndexOutOfBoundsException before anything is changed.
        m_updates[type].setSpeed(speed);

        if (tempIsDefault &&
            !m_updates[type].isDefault())
        {
            m_overrideCount++;
        }
        else if (!tempIsDefault &&
                 m_updates[type].isDefault())
        {
            m_overrideCount--;
        }
    }

    /**
     * Clears the speed override for the given type.
     * @param type The type from which the speed should be cleared.
     */
    public void clearSpeed(byte type)
    {
        boolean tempIsDefault = m_updates[type].isDefault();

        // Clearing can turn a non-default entry back to default, which takes the decrement branch
        // below.
        m_updates[type].clearSpeed();

        if (tempIsDefault &&
                !m_updates[type].isDefault())
        {
            m_overrideCount++;
        }
        else if (!tempIsDefault &&
                 m_updates[type].isDefault())
        {
            m_overrideCount--;
        }
    }

    /**
     * Changes the speed of the given type by the specified amount.
     * @param type The type of roads to apply the speed to.
     * @param speed The change in speed of the given type.
     */
    public void changeSpeed(byte type, short speed)
    {
        boolean tempIsDefault = m_updates[type].isDefault();

        m_updates[type].setRelativeChange(speed);

        if (tempIsDefault &&
                !m_updates[type].isDefault())
        {
            m_overrideCount++;
        }
        else if (!tempIsDefault &&
                 m_updates[type].isDefault())
        {
            m_overrideCount--;
        }
    }

    /**
     * Changes the speed of the given type by the specified percentage.
     * @param type The type of roads to apply the change to.
     * @param percentage The change in speed of the given type specified
     *                   as a percentage. (eg. 90% reduction would be
     *                   0.90 percentage)
     */
    public void changeSpeed(byte type, double percentage)
    {
        boolean tempIsDefault = m_updates[type].isDefault();

        m_updates[type].setPercentageChange(percentage);

        if (tempIsDefault &&
                !m_updates[type].isDefault())
        {
            m_overrideCount++;
        }
        else if (!tempIsDefault &&
                 m_updates[type].isDefault())
        {
            m_overrideCount--;
        }
    }

    /**
     * Applies changes to the given types speed.
     * @param type the type to apply the speed change to.
     * @param originalSpeed The speed to apply changes to.
     * @return The updated speed.
     */
    public short applySpeedUpdate(byte type, short originalSpeed)
    {
        short newSpeed = originalSpeed;

        // While no type is overridden, originalSpeed is returned as is and the entry is not
        // consulted at all.
        if (m_overrideCount > 0)
        {
            newSpeed = m_updates[type].applySpeedUpdate(type, originalSpeed);
        }

        return newSpeed;
    }

    /**
     * Writes out all of the updates represented by this class to the
     * <code>writer</code> that is passed in as a parameter.
     * @param writer The writer to use to write the updates out to.
     */
    public void writeUpdates(UpdatesWriter writer)
    {
        for (int i = 0; i < m_updates.length; i++)
        {
            // Only entries that differ from their default are written, so untouched types produce
            // no output.
            if (!m_updates[i].isDefault())
            {
                writer.writeTypeOverride(m_updates[i]);
            }
        }
    }

    /**
     * Creates a copy of this object and returns it to the caller so that
     * the caller can modify it.  The object is copied by value not reference,
     * thus changes made to the new object are independent of those made to
     * the object it was copied from.
     * @return a copy of this object.
     */
    public TypeOverrides deepCopy()
    {
        TypeOverrides newTypeOverrides = new TypeOverrides();

        // This replaces the array filled by the constructor. Each entry is copied, so the copy
        // shares no TypeUpdate with this object.
        newTypeOverrides.m_updates = new TypeUpdate[m_updates.length];

        for (int i = 0; i < m_updates.length; i++)
        {
            TypeUpdate tempUpdate = m_updates[i];

            if (tempUpdate != null)
            {
                newTypeOverrides.m_updates[i] = tempUpdate.deepCopy();
            }
        }

        // The count is copied rather than recounted because the copied entries keep the same
        // default states.
        newTypeOverrides.m_overrideCount = m_overrideCount;

        return newTypeOverrides;
    }

    /**
     * @return true if at least one type override is not default.
     */
    public boolean getHasUpdates()
    {
        return m_overrideCount > 0 ? true : false;
    }
}
