/* Stand-in for the native libraries libc++_shared and libholmes that HolmesJni loads first: nothing in them is called. */
