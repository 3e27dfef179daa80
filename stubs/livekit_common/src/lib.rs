//! Stand-in for the native core's common component: the bytes type the other components share.
uniffi::setup_scaffolding!();

/// A byte buffer, carried as a length-prefixed byte sequence.
#[derive(Clone, Debug, Default, PartialEq)]
pub struct Bytes(pub Vec<u8>);

uniffi::custom_type!(Bytes, Vec<u8>, { lower: |b| b.0, try_lift: |v| Ok(Bytes(v)) });
