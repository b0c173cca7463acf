/*
 * Collects a package name, a minimum stamped version number and two ordered certificate lists,
 * then build checks them and creates a PackageSpec.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;
import androidx.annotation.Nullable;

public final class CertificateSetBuilder {
	@Nullable
	public String packageName = null;
	/**
	 * -1 marks the value as unset, so build throws unless a setter stores 0 or more.
	 */
	public long minimumStampedVersionNumber = -1L;
	
	public ImmutableList orderedTestCerts = ImmutableList.of();
	public ImmutableList orderedProdCerts = ImmutableList.of();
	
	@CanIgnoreReturnValue
	public final CertificateSetBuilder setPackageName(String formatted) {
		this.packageName = formatted;
		return this;
	}
	
	@CanIgnoreReturnValue
	public final CertificateSetBuilder setMinimumStampedVersionNumber(long rewardId) {
		this.minimumStampedVersionNumber = rewardId;
		return this;
	}
	
	@CanIgnoreReturnValue
	public final CertificateSetBuilder setOrderedTestCerts(List orderedTestCerts) {
		// A null list throws NullPointerException here; copyOf takes a snapshot, so later changes
		// to the caller's list are not seen.
		Preconditions.checkNotNull(orderedTestCerts);
		this.orderedTestCerts = ImmutableList.copyOf(orderedTestCerts);
		return this;
	}
	
	@CanIgnoreReturnValue
	public final CertificateSetBuilder setOrderedProdCerts(List orderedProdCerts) {
		Preconditions.checkNotNull(orderedProdCerts);
		this.orderedProdCerts = ImmutableList.copyOf(orderedProdCerts);
		return this;
	}
	
	public final PackageSpec build() {
		String formated = this.packageName;
		if (formated == null)
			throw new IllegalStateException("packageName must be defined");
		if (this.minimumStampedVersionNumber < 0L)
			throw new IllegalStateException("minimumStampedVersionNumber must be greater than or equal to 0");
		// One list may be empty as long as the other holds at least one certificate; for example,
		// no test certs and one prod cert passes.
		if (this.orderedTestCerts.isEmpty() && this.orderedProdCerts.isEmpty())
			throw new IllegalStateException("Either orderedTestCerts or orderedProdCerts must have at least one cert");
		
		return new PackageSpec(formated, this.minimumStampedVersionNumber, this.orderedTestCerts, this.orderedProdCerts, null);
	}
}
