/*
 * Declares no members and is the upper bound RepoRegistry requires of every class it registers.
 */
package com.app.debug.repo

interface DebugRepo
