package com.valtarex.avworks.nmm.avr;

class JPanelResyncWizardDetectedChanges$AbstractTableModelChanges$PartiallyComparableString extends AbstractTableModelExistingSwitches$PartiallyComparableString{
	private final JPanelResyncWizardDetectedChanges$AbstractTableModelChanges model;

	/**
	 * @param originalString
	 * @throws NullPointerException
	 */
	JPanelResyncWizardDetectedChanges$AbstractTableModelChanges$PartiallyComparableString(JPanelResyncWizardDetectedChanges$AbstractTableModelChanges model,String originalString,
			String delimiter) throws NullPointerException {
		super(originalString,delimiter);
		this.model = model;
	}
	/**
	 * stores the trimmed part of the row before the delimiter as the comparable string
	 * @see com.valtarex.avworks.nmm.avr.AbstractTableModelExistingSwitches$PartiallyComparableString#setComparableStr()
	 */
	protected void setComparableStr(){
		int i;
		i = originalString.indexOf(delimiter);
		if(i < 0){
			return; // return without setting comparableString
		}
		else if(i < originalString.length()){
			comparableString = originalString.substring(0,i);
			comparableString = comparableString.trim();
		}
	}
}
