/*
 * Copies access items and their access item sets into another system, working from a list of item
 * id and target system pairs. An item is copied only when it is stored for some system but not yet
 * for the target one. The item's set is then cloned into the target system if missing, and the
 * item is created there together with any missing parent items. Created records carry the
 * configured userId, and both setters must be called before write.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.gestor.IMigracionCrearAccessItemsGestor;
import ec.com.smx.frameworkv2.security.dto.AccessItemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDtoId;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;

public class MigracionCrearAccessItemsGestor implements IMigracionCrearAccessItemsGestor {

	private DataGestor dataGestor;
	/**
	 * Stamped on every record this class creates.
	 */
	private String userId;
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
	
	public void write(
			List<? extends AccessItemDtoId> accessItemsDtoId) throws Exception {
		
		for(AccessItemDtoId accessItemDtoId : accessItemsDtoId){
			
			// The template holds only the item id, so the lookup returns that item's rows for
			// every system.
			AccessItemDto accessItemForModule = new AccessItemDto();
			((AccessItemDtoId) accessItemForModule.getId()).setAccessItemId(accessItemDtoId.getAccessItemId());
			Collection<AccessItemDto> accessItemsForModule = this.dataGestor.findObjects(accessItemForModule);
			
			if(CollectionUtils.isNotEmpty(accessItemsForModule) && 
				!CollectionUtils.exists(accessItemsForModule, new BeanPropertyValueEqualsPredicate("id.systemId", accessItemDtoId.getSystemId()))){
				
				AccessItemSetDto accessItemSet = new AccessItemSetDto();
				((AccessItemSetDtoId) accessItemSet.getId()).setAccessItemSetId(accessItemsForModule.iterator().next().getAccessItemSetId());
				Collection<AccessItemSetDto> accessItemsSetParaCrear  = this.dataGestor.findObjects(accessItemSet);
				
				if(!CollectionUtils.exists(accessItemsSetParaCrear, new BeanPropertyValueEqualsPredicate("id.systemId", accessItemDtoId.getSystemId()))){
					
					// Deep-copied through serialization, so setting the target system changes only
					// the new record, not the loaded one.
					AccessItemSetDto accessItemSetParaCrear = (AccessItemSetDto) SerializationUtils.clone((Serializable) accessItemsSetParaCrear.iterator().next());
					((AccessItemSetDtoId) accessItemSetParaCrear.getId()).setSystemId(accessItemDtoId.getSystemId());
					accessItemSetParaCrear.setUserId(this.userId);
					CorporativoLogger.LOG.info("Creando modulo: {}, para el sistema: {}", ((AccessItemSetDtoId) accessItemSetParaCrear.getId()).getAccessItemSetId(), ((AccessItemSetDtoId) accessItemSetParaCrear.getId()).getSystemId());
					this.dataGestor.create(accessItemSetParaCrear);
				}
				
				// Runs whether or not the set had to be created, so an item is still copied when
				// its set already exists in the target system.
				this.crearOpciones(accessItemDtoId.getAccessItemId(), accessItemDtoId.getSystemId());
				
			}
		}
		
	}

	/**
	 * Crea la opcion para el sistema indicado, creando antes sus opciones padre que no existan.
	 */
	private void crearOpciones(String accessItemId, String sysId){
		
		// A null parent id ends the recursion at the root item.
		if(accessItemId != null){
			AccessItemDto accessItemCrear = new AccessItemDto();
			((AccessItemDtoId) accessItemCrear.getId()).setAccessItemId(accessItemId);
			Collection<AccessItemDto> accessItems  = this.dataGestor.findObjects(accessItemCrear);
			
			// Nothing is done if the item is stored nowhere or already exists in the target
			// system. In the second case its parents are not examined either.
			if(CollectionUtils.isNotEmpty(accessItems) && !CollectionUtils.exists(accessItems, new BeanPropertyValueEqualsPredicate("id.systemId", sysId))){
				
				accessItemCrear = (AccessItemDto) SerializationUtils.clone((Serializable) accessItems.iterator().next());
				
				// Parents are created before the child. Example: C under B under A, none of them
				// in the target. The call for C recurses to B and then A, and A's null parent
				// stops it, so A, B and C are created in that order.
				this.crearOpciones(accessItemCrear.getAccessItemParentId(), sysId);
				
				accessItemCrear.setUserId(this.userId);
				((AccessItemDtoId) accessItemCrear.getId()).setSystemId(sysId);		
				CorporativoLogger.LOG.info("Creando opcion: {}, para el sistema: {}", ((AccessItemDtoId) accessItemCrear.getId()).getAccessItemId(), ((AccessItemDtoId) accessItemCrear.getId()).getSystemId());
				this.dataGestor.create(accessItemCrear);
			}
		}
	}
}
