/*
 * Empty serializable base for warnings; Message takes its code from the runtime class's simple
 * name.
 */
package com.zalberio.midev.messages;

import java.io.Serializable;

public class Warning implements Serializable
{
   public Warning()
   {
   }
}
