package com.app.base.home.module

/**
 * The data side of a module: a module's repository fetches what its view shows.
 */
interface ModuleRepository
