package model

import contract.ProfileModel

/** The profile screens' model. */
class ProfileService : ProfileModel
