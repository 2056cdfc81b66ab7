/*
 * Manages work groups and their area and zone links on top of two injected DAOs and a generic data
 * gestor, each of which must be set through its setter before the methods that use it run. Reads
 * pass straight to the group DAO or, in findGrupoTrabajo, to the data gestor with an optional
 * count of active area links. Two private recursions build a sub-group tree by querying children
 * whose parent code is the current group's code and storing them on each DTO. Creation stores the
 * group and then its links, and update reconciles stored links with those on the DTO; DAO errors
 * surface as CorporativoException.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.GrupoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IGruposTrabajoGestor;
import ec.com.smx.corpv2.persistencia.dao.GrupoTrabajoDAO;
import ec.com.smx.corpv2.persistencia.dao.GrupoZonaDAO;
import ec.com.smx.corpv2.vo.GrupoTrabajoVO;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class GruposTrabajoGestor.
 */
public class GruposTrabajoGestor implements IGruposTrabajoGestor {
    
    /** The grupo zona DAO. */
    private GrupoZonaDAO grupoZonaDAO;
    
    /** The grupo trabajo dao. */
    private GrupoTrabajoDAO grupoTrabajoDAO;
    
    /** The data gestor. */
    private DataGestor dataGestor;

    /**
     * Sets the grupo zona dao.
     *
     * @param grupoZonaDAO the new grupo zona dao
     */
    public void setGrupoZonaDAO(GrupoZonaDAO grupoZonaDAO) { this.grupoZonaDAO = grupoZonaDAO; }
    
    /**
     * Sets the data gestor.
     *
     * @param dataGestor the new data gestor
     */
    public void setDataGestor(DataGestor dataGestor) { this.dataGestor = dataGestor; }

    /**
     * Sets the grupo trabajo dao.
     *
     * @param grupoTrabajoDAO the new grupo trabajo dao
     */
    public void setGrupoTrabajoDAO(GrupoTrabajoDAO grupoTrabajoDAO) { this.grupoTrabajoDAO = grupoTrabajoDAO; }

    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#findUniqueGrupoTrabajo(ec.com.smx.corpv2.vo.GrupoTrabajoVO)
     */
    @Override
    public GrupoTrabajoDTO findUniqueGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
        // Passes the value object straight to the group DAO; matching and errors come from that
        // DAO.
        return grupoTrabajoDAO.findUniqueGrupoTrabajo(grupoTrabajoVO);
    }

    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#findListGruposTrabajo(ec.com.smx.corpv2.vo.GrupoTrabajoVO)
     */
    @Override
    public Collection<GrupoTrabajoDTO> findListGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
        return grupoTrabajoDAO.findListGruposTrabajo(grupoTrabajoVO);
    }

    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#findPagedGruposTrabajo(ec.com.smx.corpv2.vo.GrupoTrabajoVO)
     */
    @Override
    public SearchResultDTO<GrupoTrabajoDTO> findPagedGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
        // Paging is left to the DAO; its SearchResultDTO is returned as is.
        return grupoTrabajoDAO.findPagedGruposTrabajo(grupoTrabajoVO);
    }

    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#findSubGrupos(java.util.Collection)
     */
    @Override
    public Collection<GrupoTrabajoDTO> findSubGrupos(Collection<GrupoTrabajoDTO> grupoTrabajoDTOCol) throws CorporativoException {
        // Fills the sub-group tree of each given group in place and returns the same collection,
        // through the collection-based recursion below.
        return obtenerSubGruposTrabajo(grupoTrabajoDTOCol);
    }

    /**
     * Find grupo trabajo.
     *
     * @param grupoTrabajoVO the grupo trabajo vo
     * @return the collection
     * @throws CorporativoException the corporativo exception
     */
    @Override
    public Collection<GrupoTrabajoDTO> findGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
        // Starts from an empty list, so a value object that SearchDTO.isLoaded rejects yields an
        // empty collection rather than null.
        Collection<GrupoTrabajoDTO> grupoTrabajoDTOs = new ArrayList<GrupoTrabajoDTO>();
        if(SearchDTO.isLoaded(grupoTrabajoVO)) {
            grupoTrabajoDTOs = (Collection<GrupoTrabajoDTO>) dataGestor.findObjects(grupoTrabajoVO);
            GrupoAreaTrabajoDTO grupoAreaTrabajoTemplate = new GrupoAreaTrabajoDTO();
            // The template limits what is counted to area links in the active state.
            grupoAreaTrabajoTemplate.setEstadoGrupoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
            if(grupoTrabajoVO.getContarGrupoAreaTrabajo()){
                // Only when the value object asks for it, the data gestor is asked to add a child
                // count to the found groups, using the active template, the property name
                // numeroLocales and the relation grupoAreasTrabajo.
                dataGestor.addChildrenCount(grupoTrabajoDTOs, grupoAreaTrabajoTemplate, "numeroLocales", "grupoAreasTrabajo");
            }
        }
        return grupoTrabajoDTOs;
    }

    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#findSubGruposTrabajo(ec.com.smx.corpv2.vo.GrupoTrabajoVO)
     */
    @Override
    public Collection<GrupoTrabajoDTO> findSubGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
        // Stores the direct children on the VO's base DTO because the VO-based recursion reads its
        // starting list from there.
        Collection<GrupoTrabajoDTO> subGrupos = grupoTrabajoDAO.findListGruposTrabajo(grupoTrabajoVO);
        grupoTrabajoVO.getBaseDTO().setSubGruposTrabajo(subGrupos);
        if(subGrupos!=null && !subGrupos.isEmpty()){
            return obtenerSubGruposTrabajo(grupoTrabajoVO);
        } else {
            // With no children the DAO result itself is returned, empty or null as it came.
            return subGrupos;
        }
    }
    
    /**
     * Obtener sub grupos trabajo.
     *
     * @param grupoTrabajoVO the grupo trabajo vo
     * @return the collection
     * @throws CorporativoException the corporativo exception
     */
    private Collection<GrupoTrabajoDTO> obtenerSubGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException{
        // The list walked is captured here, so replacing the VO's base DTO further down does not
        // change what this loop iterates.
        Collection<GrupoTrabajoDTO> grupoTrabajoDTOCol = grupoTrabajoVO.getBaseDTO().getSubGruposTrabajo();
        for(GrupoTrabajoDTO grupoTrabajoDTO : grupoTrabajoDTOCol){
            GrupoTrabajoDTO plantillaGrupoTrabajoDTO = new GrupoTrabajoDTO();
            plantillaGrupoTrabajoDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
            // The child filter uses the current group's code as parent code and also carries its
            // company and state, so children are sought in the parent's state.
            plantillaGrupoTrabajoDTO.setCodigoGrupoTrabajoPadre(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
            plantillaGrupoTrabajoDTO.setEstadoGrupoTrabajo(grupoTrabajoDTO.getEstadoGrupoTrabajo());
            // This is the caller's VO itself, not a copy; after the call the caller's VO holds the
            // last template built here as its base DTO.
            GrupoTrabajoVO subGrupoTrabajoVO = grupoTrabajoVO;
            subGrupoTrabajoVO.setBaseDTO(plantillaGrupoTrabajoDTO);
            subGrupoTrabajoVO.getBaseDTO().setTipoGrupoTrabajoDTO(new CatalogoValorDTO());
            Collection<GrupoTrabajoDTO> subGrupos = grupoTrabajoDAO.findListGruposTrabajo(subGrupoTrabajoVO);
            // Stored on the template so the recursive call finds these children as its starting
            // list.
            subGrupoTrabajoVO.getBaseDTO().setSubGruposTrabajo(subGrupos);
            if(subGrupos!=null && subGrupos.size()>0){
                grupoTrabajoDTO.setSubGruposTrabajo(subGrupos);
                // The return value is not needed, since each deeper level is written onto the
                // child DTOs. Example: A has child B and B has child C; A.subGrupos becomes [B],
                // the nested call sets B.subGrupos to [C], and it stops at C, which has no
                // children.
                obtenerSubGruposTrabajo(subGrupoTrabajoVO);
            }
        }
        // Returns the original top-level list, now carrying the nested sub-groups.
        return grupoTrabajoDTOCol;
    }
    
    /**
     * Obtener sub grupos trabajo.
     *
     * @param grupoTrabajoDTOCol the grupo trabajo dto col
     * @return the collection
     * @throws CorporativoException the corporativo exception
     */
    private Collection<GrupoTrabajoDTO> obtenerSubGruposTrabajo(Collection<GrupoTrabajoDTO> grupoTrabajoDTOCol) throws CorporativoException{
        GrupoTrabajoVO grupoTrabajoVO;
        for(GrupoTrabajoDTO grupoTrabajoDTO : grupoTrabajoDTOCol){
            GrupoTrabajoDTO plantillaGrupoTrabajoDTO = new GrupoTrabajoDTO();
            plantillaGrupoTrabajoDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
            plantillaGrupoTrabajoDTO.setCodigoGrupoTrabajoPadre(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
            // A fresh VO for each group, unlike the other recursion, so only the DTOs in the list
            // are changed.
            grupoTrabajoVO = new GrupoTrabajoVO();
            grupoTrabajoVO.setBaseDTO(plantillaGrupoTrabajoDTO);
            // The result is stored even when empty or null, so every visited group has its
            // sub-group field replaced.
            grupoTrabajoDTO.setSubGruposTrabajo(grupoTrabajoDAO.findListGruposTrabajo(grupoTrabajoVO));
            // Descends only when the group's own flag says it has sub-groups and the query
            // returned any; a group whose flag is false gets its direct children but none of
            // theirs.
            if(grupoTrabajoDTO.getTieneSubGrupos() && grupoTrabajoDTO.getSubGruposTrabajo()!=null && grupoTrabajoDTO.getSubGruposTrabajo().size()>0){
                obtenerSubGruposTrabajo(grupoTrabajoDTO.getSubGruposTrabajo());
            }
        }
        // Same collection as passed in, mutated in place.
        return grupoTrabajoDTOCol;
    }

    /**
     * Crear grupo trabajo.
     *
     * @param grupoTrabajoDTO the grupo trabajo dto
     * @throws CorporativoException the corporativo exception
     */
    @Override
    public void crearGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException {
        try {
            // The group is stored first; the helpers then copy its company and group code from its
            // id into each link.
            dataGestor.create(grupoTrabajoDTO);
            // Area links are created whenever the list is non-empty, while zone links below also
            // need getTieneGrupoZonas to be true.
            if(grupoTrabajoDTO.getGrupoAreasTrabajo()!= null && !grupoTrabajoDTO.getGrupoAreasTrabajo().isEmpty()){
                for(GrupoAreaTrabajoDTO grupoAreaTrabajoDTO : grupoTrabajoDTO.getGrupoAreasTrabajo()){
                    crearGrupoAreaTrabajo(grupoTrabajoDTO,grupoAreaTrabajoDTO);
                }
            }
            if(grupoTrabajoDTO.getTieneGrupoZonas() && grupoTrabajoDTO.getGrupoZonas()!= null && !grupoTrabajoDTO.getGrupoZonas().isEmpty()){
                for(GrupoZonaDTO grupoZonaDTO : grupoTrabajoDTO.getGrupoZonas()){
                    crearGrupoZona(grupoTrabajoDTO,grupoZonaDTO);
                }
            }
        } catch(DAOException e) {
            // Any DAO failure, from the group or from a link, is rethrown wrapped in
            // CorporativoException.
            throw new CorporativoException(e);
        }
    }
    
    /**
     * Crear grupo area trabajo.
     *
     * @param grupoTrabajoDTO the grupo trabajo dto
     * @param grupoAreaTrabajoDTO the grupo area trabajo dto
     * @throws DAOException the DAO exception
     */
    private void crearGrupoAreaTrabajo(GrupoTrabajoDTO grupoTrabajoDTO,GrupoAreaTrabajoDTO grupoAreaTrabajoDTO) throws DAOException{
        // Overwrites the link's company and group code with the group's, so what the caller put
        // there is ignored; the area code in the key is kept.
        grupoAreaTrabajoDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
        grupoAreaTrabajoDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
        // New area links always start active and take the group's user id.
        grupoAreaTrabajoDTO.setEstadoGrupoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
        grupoAreaTrabajoDTO.setUserId(grupoTrabajoDTO.getUserId());
        dataGestor.create(grupoAreaTrabajoDTO);
    }
    
    /**
     * Crear grupo zona.
     *
     * @param grupoTrabajoDTO the grupo trabajo dto
     * @param grupoZonaDTO the grupo zona dto
     * @throws DAOException the DAO exception
     */
    private void crearGrupoZona(GrupoTrabajoDTO grupoTrabajoDTO,GrupoZonaDTO grupoZonaDTO) throws DAOException{
        // Same steps as for area links: the key takes the group's company and code, the state is
        // active and the user id is the group's.
        grupoZonaDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
        grupoZonaDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
        grupoZonaDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        grupoZonaDTO.setUserId(grupoTrabajoDTO.getUserId());
        dataGestor.create(grupoZonaDTO);
    }

    /**
     * Actualizar grupo trabajo.
     *
     * @param grupoTrabajoDTO the grupo trabajo dto
     * @throws CorporativoException the corporativo exception
     */
    @Override
    public void actualizarGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException {
        Collection<GrupoAreaTrabajoDTO> grupoAreasTrabajoReg;
        Collection<GrupoZonaDTO> grupoZonaReg;
        try {
            // The group row is updated first; the links are reconciled afterwards, each written on
            // its own.
            dataGestor.update(grupoTrabajoDTO);
            
            // This filter on company and group code is used only in the area branch.
            BaseVO<GrupoAreaTrabajoDTO> grupoAreaTrabajoVO = new BaseVO<GrupoAreaTrabajoDTO>();
            grupoAreaTrabajoVO.setBaseDTO(new GrupoAreaTrabajoDTO());
            grupoAreaTrabajoVO.getBaseDTO().getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
            grupoAreaTrabajoVO.getBaseDTO().getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
            
            // Groups of type ARE reconcile area links; every other type reconciles zone links, and
            // the other kind of link is left as stored.
            if(!grupoTrabajoDTO.getTipoGrupoTrabajo().equals("ARE")){
                BaseVO<GrupoZonaDTO> grupoZonaVO = new BaseVO<GrupoZonaDTO>();
                grupoZonaVO.setBaseDTO(new GrupoZonaDTO());
                grupoZonaVO.getBaseDTO().getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
                grupoZonaVO.getBaseDTO().getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
                // Loads the stored zone links through a template that sets only company and group
                // code; the copy collects those not yet matched by an incoming zone.
                grupoZonaReg = (Collection<GrupoZonaDTO>) dataGestor.findObjects(grupoZonaVO);
                Collection<GrupoZonaDTO> grupoZonaCopia = new ArrayList<GrupoZonaDTO>(grupoZonaReg);
                if( grupoTrabajoDTO.getTieneGrupoZonas() && grupoTrabajoDTO.getGrupoZonas()!= null && !grupoTrabajoDTO.getGrupoZonas().isEmpty()){
                    boolean registrar;
                    for(GrupoZonaDTO grupoZonaDTO : grupoTrabajoDTO.getGrupoZonas()){
                        registrar = true;
                        // Incoming zones take the group's code before any compare or create.
                        grupoZonaDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
                        if( grupoZonaReg != null && !grupoZonaReg.isEmpty() ){
                            for(GrupoZonaDTO grupoZonaRegDTO : grupoZonaReg){
                                // Zones are matched by zone code only. Example: stored A active, B
                                // inactive, C active and incoming A, B, D: A is kept, B is
                                // reactivated, D is created, and C stays in the copy and is
                                // deactivated below.
                                if(grupoZonaDTO.getId().getCodigoZona().equals(grupoZonaRegDTO.getId().getCodigoZona())){
                                    if(grupoZonaRegDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
                                        grupoZonaRegDTO.setUserId(grupoTrabajoDTO.getUserId());
                                        grupoZonaRegDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                                        dataGestor.update(grupoZonaRegDTO);
                                    }
                                    // After the first match grupoZonaReg points at the copy, so
                                    // later incoming zones search only unmatched stored ones; the
                                    // break right after the remove stops the loop over a list it
                                    // has just changed.
                                    grupoZonaCopia.remove(grupoZonaRegDTO);
                                    grupoZonaReg = grupoZonaCopia;
                                    registrar = false;
                                    break;
                                }
                            }
                        }
                        // No stored link had this zone code, so a new active link is created.
                        if(registrar){
                            crearGrupoZona(grupoTrabajoDTO, grupoZonaDTO);
                        }
                    }
                    // Whatever is left unmatched is set inactive; if nothing matched, this is the
                    // full stored list.
                    if(!grupoZonaReg.isEmpty()){
                        for(GrupoZonaDTO grupoZonaDTO : grupoZonaReg){
                            grupoZonaDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
                            dataGestor.update(grupoZonaDTO);
                        }
                    }
                } else {
                    // With no zones requested (flag false or empty list), every stored zone link
                    // is set inactive.
                    if(!grupoZonaReg.isEmpty()){
                        for(GrupoZonaDTO grupoZonaDTO : grupoZonaReg){
                            grupoZonaDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
                            dataGestor.update(grupoZonaDTO);
                        }
                    }
                }
                
            } else {
                // Same reconciliation for area links, matched by area code.
                grupoAreasTrabajoReg = (Collection<GrupoAreaTrabajoDTO>) dataGestor.findObjects(grupoAreaTrabajoVO);
                Collection<GrupoAreaTrabajoDTO> grupoAreasTrabajoCopia = new ArrayList<GrupoAreaTrabajoDTO>(grupoAreasTrabajoReg);
                // Unlike zones, the deactivation of leftovers below runs whether or not any areas
                // were requested, so a false flag or empty list deactivates all stored area links.
                if( grupoTrabajoDTO.getTieneGrupoAreasTrabajo() && grupoTrabajoDTO.getGrupoAreasTrabajo()!= null && !grupoTrabajoDTO.getGrupoAreasTrabajo().isEmpty()){
                    boolean registrar;
                    for(GrupoAreaTrabajoDTO grupoAreaTrabajoDTO : grupoTrabajoDTO.getGrupoAreasTrabajo()){
                        registrar = true;
                        grupoAreaTrabajoDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
                        if( grupoAreasTrabajoReg != null && !grupoAreasTrabajoReg.isEmpty() ){
                            for(GrupoAreaTrabajoDTO grupoAreaTrabajoRegDTO : grupoAreasTrabajoReg){
                                if(grupoAreaTrabajoDTO.getId().getCodigoAreaTrabajo().equals(grupoAreaTrabajoRegDTO.getId().getCodigoAreaTrabajo())){
                                    if(grupoAreaTrabajoRegDTO.getEstadoGrupoAreaTrabajo().equals(CorporativoConstantes.ESTADO_INACTIVO)){
                                        grupoAreaTrabajoRegDTO.setUserId(grupoTrabajoDTO.getUserId());
                                        grupoAreaTrabajoRegDTO.setEstadoGrupoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
                                        dataGestor.update(grupoAreaTrabajoRegDTO);
                                    }
                                    grupoAreasTrabajoCopia.remove(grupoAreaTrabajoRegDTO);
                                    grupoAreasTrabajoReg = grupoAreasTrabajoCopia;
                                    registrar = false;
                                    break;
                                }
                            }
                        }
                        if(registrar){
                            crearGrupoAreaTrabajo(grupoTrabajoDTO, grupoAreaTrabajoDTO);
                        }
                    }
                }
                // Unmatched stored area links are set inactive and stamped with the group's user
                // id.
                if(grupoAreasTrabajoReg != null && !grupoAreasTrabajoReg.isEmpty()){
                    for(GrupoAreaTrabajoDTO grupoAreaTrabajoRegDTO : grupoAreasTrabajoReg){
                        grupoAreaTrabajoRegDTO.setUserId(grupoTrabajoDTO.getUserId());
                        grupoAreaTrabajoRegDTO.setEstadoGrupoAreaTrabajo(CorporativoConstantes.ESTADO_INACTIVO);
                        dataGestor.update(grupoAreaTrabajoRegDTO);
                    }
                }
                if(grupoAreasTrabajoReg != null && !grupoAreasTrabajoReg.isEmpty()){
                    for(GrupoAreaTrabajoDTO grupoAreaTrabajoRegDTO : grupoAreasTrabajoReg){
                        grupoAreaTrabajoRegDTO.setUserId(grupoTrabajoDTO.getUserId());
                        grupoAreaTrabajoRegDTO.setEstadoGrupoAreaTrabajo(CorporativoConstantes.ESTADO_INACTIVO);
                        dataGestor.update(grupoAreaTrabajoRegDTO);
                    }
                }
            }
        } catch(DAOException e) {
            // Any DAO failure is rethrown as CorporativoException; updates already issued before
            // it are not undone here.
            throw new CorporativoException(e);
        }
    }
    
    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#findGruposTrabajoZonasByFuncionario(java.lang.String, java.lang.Integer)
     */
    @Override
    public Collection<GrupoZonaDTO> findGruposTrabajoZonasByFuncionario(String codigoFuncionario, Integer codigoCompania) throws CorporativoException{
        // Delegates to the zone DAO with the employee code and company unchanged.
        return grupoZonaDAO.findGruposTrabajoZonasByFuncionario(codigoFuncionario, codigoCompania);
    }
    
    /* (non-Javadoc)
     * @see ec.com.smx.corpv2.gestor.IGruposTrabajoGestor#obtenerCodigoZonaporCiudad(java.lang.Integer, java.lang.String, java.lang.Long, java.lang.String)
     */
    @Override
    public String obtenerCodigoZonaporCiudad(Integer codigoCompania, String codigoCiudad, Long codigoGrupoTrabajoPadre, String nombreGrupoTrabajoPadre) throws CorporativoException{
        // Delegates to the zone DAO, which resolves the zone code from the company, the city and
        // the parent group's code and name.
        return grupoZonaDAO.obtenerCodigoZonaporCiudad(codigoCompania, codigoCiudad, codigoGrupoTrabajoPadre, nombreGrupoTrabajoPadre);
    }

}
